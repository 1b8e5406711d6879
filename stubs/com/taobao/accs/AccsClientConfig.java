// Stand-in for Umeng push's ACCS channel config.
package com.taobao.accs;

public class AccsClientConfig {
	public static class Builder {
		public Builder setAppKey(String v) { return this; }
		public Builder setAppSecret(String v) { return this; }
		public Builder setTag(String v) { return this; }
		public AccsClientConfig build() { return new AccsClientConfig(); }
	}
}
