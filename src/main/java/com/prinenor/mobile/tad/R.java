package com.prinenor.mobile.tad;

public final class R {
	private R() {}

	public static final class attr {
		private attr() {}
		public static final int tadMediaName = 0x7f040187;
		public static final int tadRefreshRate = 0x7f040188;
		public static final int tadSlotName = 0x7f040189;
	}

	public static final class drawable {
		private drawable() {}
		public static final int ic_launcher = 0x7f0801b7;
	}

	public static final class string {
		private string() {}
		public static final int app_name = 0x7f0e0024;
	}

	public static final class style {
		private style() {}
		public static final int AppBaseTheme = 0x7f0f0006;
		public static final int AppTheme = 0x7f0f0007;
	}

	public static final class styleable {
		private styleable() {}
		public static final int[] TadAttrs = {
			0x7f040187, 0x7f040188, 0x7f040189
		};
		public static final int TadAttrs_tadMediaName = 0;
		public static final int TadAttrs_tadRefreshRate = 1;
		public static final int TadAttrs_tadSlotName = 2;
	}
}
