package info.ralrovan.personalsocialreport.other;

/** Where the report upload of the SDK screen stands. */
public final class UploadStatus {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_SUCCEED = 1;
	public static final int TYPE_FAILED = 2;

	private UploadStatus() {
	}
}
