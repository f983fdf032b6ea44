/*
 * Points every SDK call at one fixed endpoint. One constructor also posts a raw byte body
 * alongside the alternating name/value form strings; the other sends form strings only.
 */
package info.ralrovan.personalsocialreport.other;

public final class SdkRequest extends BaseRequest {
	public SdkRequest(RawResponseCallback cb, byte[] postBuf,
			String requestName, String... formParams) {
		super(cb, postBuf, requestName, formParams);
	}

	public SdkRequest(RawResponseCallback cb, String requestName,
			String... formParams) {
		super(cb, requestName, formParams);
	}

	@Override
	protected final String getUrl() {
		return "https://sdk.example/SDKInterface";
	}
}
