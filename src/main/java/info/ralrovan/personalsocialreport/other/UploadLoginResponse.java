package info.ralrovan.personalsocialreport.other;

/** Reply of uploadLoginMsg: only its error code and message are read. */
public class UploadLoginResponse extends BaseResponse {
}
