package me.cysaria.widget;

public final class R {

	public static final class attr {
		/**  is auto scrolling of view pager enabled .
		<p>May be a boolean value, such as "<code>true</code>" or
		"<code>false</code>".
		<p>This may also be a reference to a resource (in the form
		"<code>@[package:]type:name</code>") or
		theme attribute (in the form
		"<code>?[package:][type:]name</code>")
		containing a value of this type.
		*/
		public static final int autoScrollEnable = 0x7f0100a4;
		/**  time interval of scroll . */
		public static final int timeInterval = 0x7f0100a5;
		/**  boolean value. whether the indictor is visible when count of indictor is one or less . */
		public static final int indictorVisibleInSingle = 0x7f0100a6;
		/**  the radius of every indictor . */
		public static final int asvp_indictor_radius = 0x7f0100ab;
		/**  the color of selected indictor . */
		public static final int asvp_selected_indictor_color = 0x7f0100ac;
		/**  the color of unselected indictor . */
		public static final int asvp_unselected_indictor_color = 0x7f0100ad;
		/**  whether turn on cycle scrolling . */
		public static final int asvp_cycle_scrolling_enable = 0x7f0100ae;
		/**  The margin of bottom padding . */
		public static final int indictorBottomMargin = 0x7f0100a7;
		/**  The space between indictors . */
		public static final int indictorSpace = 0x7f0100a8;
		/**  the factor of scroll. bigger, scroller speed slower . */
		public static final int scrollFactor = 0x7f0100aa;
		/**  boolean value, whether the indictor is visible . */
		public static final int indictorVisible = 0x7f0100a9;
		/**  the num of a line column in grid layout. */
		public static final int spanCount = 0x7f010132;
		/**  The layout manager to use when presenting the child views within this RecyclerView. */
		public static final int layoutManager = 0x7f010131;
		/**  when true, LayoutManager will layout views from last to first.Only meaningful for LinearLayoutManager. */
		public static final int stackFromEnd = 0x7f010134;
		/**  whether the layout is reversed . */
		public static final int reverseLayout = 0x7f010133;
	}
	public static final class string {
		public static final int app_name=0x7f080099;
	}
	public static final class layout {
		public static final int image_view = 0x7f04004e;
	}
	public static final class styleable {
		public static final int[] AutoScrollViewPager = {
			0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7,
			0x7f0100a8, 0x7f0100a9, 0x7f0100aa, 0x7f0100ab,
			0x7f0100ac, 0x7f0100ad, 0x7f0100ae
		};
		public static final int AutoScrollViewPager_autoScrollEnable = 0;
		public static final int AutoScrollViewPager_timeInterval = 1;
		public static final int AutoScrollViewPager_indictorVisibleInSingle = 2;
		public static final int AutoScrollViewPager_indictorBottomMargin = 3;
		public static final int AutoScrollViewPager_indictorSpace = 4;
		public static final int AutoScrollViewPager_indictorVisible = 5;
		public static final int AutoScrollViewPager_scrollFactor = 6;
		public static final int AutoScrollViewPager_asvp_indictor_radius = 7;
		public static final int AutoScrollViewPager_asvp_selected_indictor_color = 8;
		public static final int AutoScrollViewPager_asvp_unselected_indictor_color = 9;
		public static final int AutoScrollViewPager_asvp_cycle_scrolling_enable = 10;

		/**  Attributes that can be used with a RecyclerView.
		 <p>Includes the following attributes:</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Attribute</th><th>Description</th></tr>
		<tr><td><code>{@link #RecyclerView_android_descendantFocusability android:descendantFocusability}</code></td><td></td></tr>
		<tr><td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td><td></td></tr>
		<tr><td><code>{@link #RecyclerView_layoutManager cymerel.com.viewworldmvc:layoutManager}</code></td><td></td></tr>
		<tr><td><code>{@link #RecyclerView_reverseLayout cymerel.com.viewworldmvc:reverseLayout}</code></td><td></td></tr>
		<tr><td><code>{@link #RecyclerView_spanCount cymerel.com.viewworldmvc:spanCount}</code></td><td></td></tr>
		<tr><td><code>{@link #RecyclerView_stackFromEnd cymerel.com.viewworldmvc:stackFromEnd}</code></td><td></td></tr>
		</table>
		@see #RecyclerView_android_descendantFocusability
		@see #RecyclerView_android_orientation
		@see #RecyclerView_layoutManager
		@see #RecyclerView_reverseLayout
		@see #RecyclerView_spanCount
		@see #RecyclerView_stackFromEnd
		 */
		public static final int[] RecyclerView = {
			0x010100c4, 0x010100f1, 0x7f010131, 0x7f010132,
			0x7f010133, 0x7f010134
		};
		/**
		  <p>Must be one of the following constant values.</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		<tr><td><code>beforeDescendants</code></td><td>0</td><td>The RecyclerView will take focus before any of its descendants.</td></tr>
		<tr><td><code>afterDescendants</code></td><td>1</td><td>The RecyclerView will take focus only if none of its descendants can take focus.</td></tr>
		<tr><td><code>blocksDescendants</code></td><td>2</td><td>The RecyclerView will block any of its descendants from getting focus, even if they are focusable.</td></tr>
		</table>
		@attr name android:descendantFocusability
		*/
		public static final int RecyclerView_android_descendantFocusability = 1;
		/**
		  <p>Must be one of the following constant values.</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Constant</th><th>Value</th></tr>
		<tr><td><code>horizontal</code></td><td>0</td></tr>
		<tr><td><code>vertical</code></td><td>1</td></tr>
		</table>
		@attr name android:orientation
		*/
		public static final int RecyclerView_android_orientation = 0;
		/**   Name of the LayoutManager to attach to this view.
		@attr name cymerel.com.viewworldmvc:layoutManager
		*/
		public static final int RecyclerView_layoutManager = 2;
		/**  number for the count of span if the LayoutManager class needs this property
		@attr name cymerel.com.viewworldmvc:spanCount
		*/
		public static final int RecyclerView_spanCount = 3;
		/**  boolean property to set the layout orientation .true means reverse the layout
		@attr name cymerel.com.viewworldmvc:reverseLayout
		*/
		public static final int RecyclerView_reverseLayout = 4;
		/**  boolean property to lay out views from the end to the beginning
		@attr name cymerel.com.viewworldmvc:stackFromEnd
		*/
		public static final int RecyclerView_stackFromEnd = 5;
	}
	public static final class dimen {

		public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0a007d;
		public static final int item_touch_helper_swipe_escape_max_velocity=0x7f0a007e;
		public static final int item_touch_helper_swipe_escape_velocity=0x7f0a007f;
	}
	public static final class id {
		public static final int container_view = 0x7f0f0004;
		public static final int item_touch_helper_previous_elevation = 0x7f0f0009;
		public static final int pageControl = 0x7f0f000a;
		public static final int scrollView = 0x7f0f000d;
	}
}
