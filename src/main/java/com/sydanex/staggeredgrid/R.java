package com.sydanex.staggeredgrid;

public final class R {
    public static final class attr {
        public static final int column_count=0x7f010020;
        public static final int column_count_landscape=0x7f010022;
        public static final int column_count_portrait=0x7f010021;
        public static final int grid_paddingBottom=0x7f010027;
        public static final int grid_paddingLeft=0x7f010024;
        public static final int grid_paddingRight=0x7f010025;
        public static final int grid_paddingTop=0x7f010026;
        public static final int item_margin=0x7f010023;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020060;
    }
    public static final class string {
        public static final int action_settings=0x7f07001c;
        public static final int app_name=0x7f07001a;
        public static final int hello_world=0x7f07001b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }
    public static final class styleable {
        /** Attributes that can be used with a StaggeredGridView.
    @see #StaggeredGridView_column_count
    @see #StaggeredGridView_column_count_landscape
    @see #StaggeredGridView_column_count_portrait
    @see #StaggeredGridView_grid_paddingBottom
    @see #StaggeredGridView_grid_paddingLeft
    @see #StaggeredGridView_grid_paddingRight
    @see #StaggeredGridView_grid_paddingTop
    @see #StaggeredGridView_item_margin
         */
        public static final int[] StaggeredGridView = {
            0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
            0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027
        };
        /**
          <p>This symbol is the offset where the {@link com.sydanex.staggeredgrid.R.attr#column_count}
          attribute's value can be found in the {@link #StaggeredGridView} array.

          @attr name com.sydanex.staggeredgrid:column_count
        */
        public static final int StaggeredGridView_column_count = 0;
        /**
          <p>This symbol is the offset where the {@link com.sydanex.staggeredgrid.R.attr#column_count_landscape}
          attribute's value can be found in the {@link #StaggeredGridView} array.

          @attr name com.sydanex.staggeredgrid:column_count_landscape
        */
        public static final int StaggeredGridView_column_count_landscape = 2;
        /**
          <p>This symbol is the offset where the {@link com.sydanex.staggeredgrid.R.attr#column_count_portrait}
          attribute's value can be found in the {@link #StaggeredGridView} array.

          @attr name com.sydanex.staggeredgrid:column_count_portrait
        */
        public static final int StaggeredGridView_column_count_portrait = 1;
        /**
          <p>This symbol is the offset where the {@link com.sydanex.staggeredgrid.R.attr#grid_paddingBottom}
          attribute's value can be found in the {@link #StaggeredGridView} array.

          @attr name com.sydanex.staggeredgrid:grid_paddingBottom
        */
        public static final int StaggeredGridView_grid_paddingBottom = 7;
        /**
          <p>This symbol is the offset where the {@link com.sydanex.staggeredgrid.R.attr#grid_paddingLeft}
          attribute's value can be found in the {@link #StaggeredGridView} array.

          @attr name com.sydanex.staggeredgrid:grid_paddingLeft
        */
        public static final int StaggeredGridView_grid_paddingLeft = 4;
        /**
          <p>This symbol is the offset where the {@link com.sydanex.staggeredgrid.R.attr#grid_paddingRight}
          attribute's value can be found in the {@link #StaggeredGridView} array.

          @attr name com.sydanex.staggeredgrid:grid_paddingRight
        */
        public static final int StaggeredGridView_grid_paddingRight = 5;
        /**
          <p>This symbol is the offset where the {@link com.sydanex.staggeredgrid.R.attr#grid_paddingTop}
          attribute's value can be found in the {@link #StaggeredGridView} array.

          @attr name com.sydanex.staggeredgrid:grid_paddingTop
        */
        public static final int StaggeredGridView_grid_paddingTop = 6;
        /**
          <p>This symbol is the offset where the {@link com.sydanex.staggeredgrid.R.attr#item_margin}
          attribute's value can be found in the {@link #StaggeredGridView} array.

          @attr name com.sydanex.staggeredgrid:item_margin
        */
        public static final int StaggeredGridView_item_margin = 3;
    }
    public static final class menu {
        public static final int main=0x7f0b0001;
    }
}
