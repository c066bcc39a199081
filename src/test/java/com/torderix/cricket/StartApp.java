/*
 * Starts the app through the harness in a single JUnit method run by name, prints the URLs fetched
 * and what the home screen holds, and saves a screenshot. The printing reads the AppConstants
 * lists that start-up filled, then walks the top-bar pager, the home grid's adapter and the
 * drawer's views. Native graphics mode lets the decor view draw real pixels into the bitmap.
 */
package com.torderix.cricket;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydanex.android.core.mdo.ACSection;
import com.sydanex.android.core.mdo.ACSeriesDisplay;
import com.sydanex.android.core.mdo.Columinist;
import com.sydanex.android.core.mdo.MiniScore;
import com.sydanex.android.core.utils.AppConstants;
import com.sydanex.staggeredgrid.StaggeredGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import standin.ContentSite;

/**
 * The start (README): `mvn -B test -Dtest=StartApp`; not a test, surefire's default patterns don't pick it up.
 * Launches SplashScreen against the content stand-in, follows the splash chain to MainActivity, prints what
 * the home screen shows and writes a screenshot to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        startApp();
        System.out.println("fetched from the content stand-in:");
        for (ContentSite.Request r : site.requests()) System.out.println("  " + r);
        System.out.println("splash started: " + main.getClass().getName());
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end); // lets the image loader finish the tiles' placeholder images

        System.out.println("top bar (" + AppConstants.APP_MINI_SCORE_LIST.size() + " matches + static menu):");
        for (MiniScore m : AppConstants.APP_MINI_SCORE_LIST) {
            // For an upcoming match the current-score field holds the time left before the start,
            // so it is printed after "starts in".
            System.out.println("  " + m.getHomeTeamName() + " v " + m.getAwayTeamName() + ", " + m.getGameDescription()
                    + (m.isMatchLive() ? ": live, " + m.getBattingTeamFullName() + " " + m.getCurrentScore()
                            : ": upcoming, starts in " + m.getCurrentScore()));
        }
        ViewGroup pager = main.findViewById(R.id.global_top_bar_view_pager);
        // Prints only the page views the pager has attached, which can be fewer than its adapter's
        // count.
        for (int i = 0; i < pager.getChildCount(); i++) System.out.println("  page: " + shownTexts(pager.getChildAt(i)));

        System.out.println("home sections:");
        StaggeredGridView grid = main.findViewById(R.id.staggered_grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            // Series cards carry their own section menu; every other item is read as a plain
            // ACSection.
            if (item instanceof ACSeriesDisplay) {
                ACSeriesDisplay s = (ACSeriesDisplay) item;
                List<String> menu = new ArrayList<>();
                for (ACSection in : s.getSeriesInside()) menu.add(in.getName());
                System.out.println("  [series] " + s.getSeriesName() + " - " + s.getSeriesDescription() + " " + menu);
            } else {
                System.out.println("  " + ((ACSection) item).getName() + ": " + ((ACSection) item).getTitle());
            }
        }
        System.out.println("left menu: " + shownTexts(main.findViewById(R.id.navigation_drawer)));
        List<String> columnists = new ArrayList<>();
        for (Columinist c : AppConstants.APP_COLUMNISTS_LIST) columnists.add(c.getName());
        System.out.println("left menu columnists (picture tiles): " + columnists);

        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either size is
        // zero.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath() + " (" + shot.getWidth() + "x" + shot.getHeight() + ")");
    }

    /** The non-empty texts of the TextViews under view that are not GONE, in layout order (a closed drawer is INVISIBLE). */
    private static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        // A GONE view adds nothing for itself or any view under it, while INVISIBLE views are
        // still read.
        if (view.getVisibility() == View.GONE) return out;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
