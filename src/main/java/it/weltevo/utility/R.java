package it.weltevo.utility;

public final class R {

	private R() {
		super();
	}

	public static final class drawable {

		private drawable() {
			super();
		}

		public static final int icon = 2131165303;

	}

}
