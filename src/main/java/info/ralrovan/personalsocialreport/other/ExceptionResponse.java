package info.ralrovan.personalsocialreport.other;

/** Reply of getException: only its error code and message are read. */
public class ExceptionResponse extends BaseResponse {
}
