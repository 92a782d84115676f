package com.lorrivan.recycleview;

public final class R {

	private R() {
	}

	public static final class id {
		public static final int pb_loading = 2131297147;
		public static final int end_viewstub = 2131296564;
		public static final int tv_end = 2131297854;
		public static final int tv_loading = 2131297861;
		public static final int error_viewstub = 2131296571;
		public static final int tv_error = 2131297855;
		public static final int loading_viewstub = 2131297085;
		public static final int tv_bga_adapter_empty_view_msg = 2131297824;
		public static final int iv_bga_adapter_empty_view_icon = 2131296877;
		public static final int ll_bga_adapter_empty_view_root = 2131297068;
		public static final int loading_view = 2131297084;

		private id() {
		}
	}

	public static final class layout {
		public static final int view_load_more_loading = 2131493282;
		public static final int view_load_more = 2131493280;
		public static final int bga_adapter_empty_view = 2131492992;
		public static final int bga_adapter_item_databinding_dummy = 2131492993;
		public static final int view_load_more_error = 2131493281;
		public static final int view_load_more_the_end = 2131493283;

		private layout() {
		}
	}

	public static final class drawable {
		public static final int bga_adapter_white_gray = 2131230975;
		public static final int bga_adapter_divider_shape = 2131230974;

		private drawable() {
		}
	}

	public static final class style {
		public static final int HLine_LeftMargin = 2131755225;
		public static final int AutoWrap_Horizontal = 2131755026;
		public static final int VLine_TopMargin = 2131755441;
		public static final int OneMatch = 2131755249;
		public static final int VLine = 2131755438;
		public static final int WrapWrap_Horizontal = 2131755571;
		public static final int AutoMatch_Vertical = 2131755024;
		public static final int MatchWrap_Horizontal = 2131755239;
		public static final int MatchAuto_Vertical = 2131755233;
		public static final int HLine = 2131755223;
		public static final int AutoMatch_Horizontal = 2131755023;
		public static final int WrapMatch = 2131755567;
		public static final int WrapWrap_Vertical = 2131755572;
		public static final int AVLoadingIndicatorView_Large = 2131755009;
		public static final int AVLoadingIndicatorView = 2131755008;
		public static final int MatchMatch_Vertical = 2131755236;
		public static final int HLine_BothMargin = 2131755224;
		public static final int AutoWrap_Vertical = 2131755027;
		public static final int WrapAuto_Vertical = 2131755566;
		public static final int AVLoadingIndicatorView_Small = 2131755010;
		public static final int AutoWrap = 2131755025;
		public static final int WrapWrap = 2131755570;
		public static final int WrapAuto = 2131755564;
		public static final int WrapAuto_Horizontal = 2131755565;
		public static final int HLine_RightMargin = 2131755226;
		public static final int MatchOne = 2131755237;
		public static final int MatchAuto_Horizontal = 2131755232;
		public static final int AutoMatch = 2131755022;
		public static final int WrapMatch_Horizontal = 2131755568;
		public static final int VLine_BothMargin = 2131755439;
		public static final int VLine_BottomMargin = 2131755440;
		public static final int MatchWrap_Vertical = 2131755240;
		public static final int WrapMatch_Vertical = 2131755569;
		public static final int MatchMatch_Horizontal = 2131755235;
		public static final int MatchMatch = 2131755234;
		public static final int MatchWrap = 2131755238;
		public static final int MatchAuto = 2131755231;

		private style() {
		}
	}

	public static final class color {
		public static final int bga_adapter_empty_view_msg_textColor = 2131099687;
		public static final int load_more = 2131099822;
		public static final int bga_adapter_line = 2131099689;
		public static final int bga_adapter_item_pressed = 2131099688;
		public static final int bga_adapter_divider = 2131099686;

		private color() {
		}
	}

	public static final class mipmap {
		public static final int bga_adapter_divider_bitmap = 2131558453;

		private mipmap() {
		}
	}

	public static final class dimen {
		public static final int size_level14 = 2131165478;
		public static final int size_level25 = 2131165490;
		public static final int size_level9 = 2131165497;
		public static final int size_level1 = 2131165473;
		public static final int size_level7 = 2131165495;
		public static final int size_level21 = 2131165486;
		public static final int size_level20 = 2131165485;
		public static final int size_level15 = 2131165479;
		public static final int bga_adapter_line_size = 2131165292;
		public static final int size_level6 = 2131165494;
		public static final int textSize_18 = 2131165507;
		public static final int textSize_10 = 2131165503;
		public static final int dp_60 = 2131165357;
		public static final int size_level8 = 2131165496;
		public static final int bga_adapter_empty_view_msg_textSize = 2131165289;
		public static final int bga_adapter_horizontal_margin = 2131165291;
		public static final int size_level11 = 2131165475;
		public static final int textSize_12 = 2131165504;
		public static final int size_level24 = 2131165489;
		public static final int size_level17 = 2131165481;
		public static final int size_level18 = 2131165482;
		public static final int bga_adapter_divider_size = 2131165287;
		public static final int textSize_20 = 2131165508;
		public static final int size_level22 = 2131165487;
		public static final int bga_adapter_vertical_margin = 2131165293;
		public static final int size_level19 = 2131165483;
		public static final int size_level2 = 2131165484;
		public static final int size_level10 = 2131165474;
		public static final int size_level12 = 2131165476;
		public static final int size_level16 = 2131165480;
		public static final int textSize_16 = 2131165506;
		public static final int size_level5 = 2131165493;
		public static final int size_level13 = 2131165477;
		public static final int textSize_24 = 2131165510;
		public static final int bga_adapter_empty_view_icon_size = 2131165288;
		public static final int textSize_22 = 2131165509;
		public static final int bga_adapter_empty_view_space = 2131165290;
		public static final int textSize_14 = 2131165505;
		public static final int size_level3 = 2131165491;
		public static final int size_level23 = 2131165488;
		public static final int size_level4 = 2131165492;

		private dimen() {
		}
	}

	public static final class string {
		public static final int str_load_more_no_network = 2131690294;
		public static final int str_load_more_error = 2131690292;
		public static final int app_name = 2131689551;
		public static final int str_load_more_loading = 2131690293;
		public static final int str_load_more_the_end = 2131690295;

		private string() {
		}
	}

	public static final class attr {
		public static final int indicatorName = 2130968955;
		public static final int maxWidth = 2130969122;
		public static final int minHeight = 2130969126;
		public static final int maxHeight = 2130969118;
		public static final int indicatorColor = 2130968950;
		public static final int minWidth = 2130969127;

		private attr() {
		}
	}

	public static final class styleable {
		public static final int[] AVLoadingIndicatorView = { R.attr.indicatorColor, R.attr.indicatorName, R.attr.maxHeight, R.attr.maxWidth, R.attr.minHeight, R.attr.minWidth };
		public static final int AVLoadingIndicatorView_indicatorColor = 0;
		public static final int AVLoadingIndicatorView_indicatorName = 1;
		public static final int AVLoadingIndicatorView_maxHeight = 2;
		public static final int AVLoadingIndicatorView_maxWidth = 3;
		public static final int AVLoadingIndicatorView_minHeight = 4;
		public static final int AVLoadingIndicatorView_minWidth = 5;

		private styleable() {
		}
	}
}
