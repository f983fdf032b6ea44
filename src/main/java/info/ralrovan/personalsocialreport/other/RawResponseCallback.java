package info.ralrovan.personalsocialreport.other;

/** Receives the raw reply of one request, or null when no reply came. */
public interface RawResponseCallback {
	void onResponse(byte[] buf);
}
