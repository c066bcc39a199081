package com.torderix.cricket;

import static com.sydanex.android.core.mdo.MDOUtils.MDO_TYPE_NEWS;
import static com.sydanex.android.core.mdo.MDOUtils.MDO_TYPE_NEWS_LIST;
import static com.sydanex.android.core.mdo.MDOUtils.MDO_TYPE_NO_MDO;
import static com.sydanex.android.core.mdo.MDOUtils.convertJsonToMDO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sydanex.android.core.mdo.News;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules MDOUtils.convertJsonToMDO turns feed texts into models by (every fetch goes through it). */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /**
     * category_name comes as an array here and as a single string in N2; both forms are read.
     */
    private static final String N1 = "{\"id\":\"n1\",\"headline\":\"One\",\"category_name\":[\"Tests\",\"India\"]}";
    private static final String N2 = "{\"id\":\"n2\",\"headline\":\"Two\",\"category_name\":\"ODIs\"}";

    @Test
    public void objectsAndArraysConvertByTheAskedType() {
        // a basic type (10-99) gives one model; from an array, its first element
        News one = (News) convertJsonToMDO(N1, MDO_TYPE_NEWS);
        assertEquals("One", one.getHeadline());
        assertEquals(Arrays.asList("Tests", "India"), one.getCategoryName());
        // A basic type asked of an array yields its first element only.
        assertEquals("n1", ((News) convertJsonToMDO("[" + N1 + "," + N2 + "]", MDO_TYPE_NEWS)).getId());

        // a list type (100-999) gives a list; from an object, a list of one
        List<?> list = (List<?>) convertJsonToMDO("[" + N1 + "," + N2 + "]", MDO_TYPE_NEWS_LIST);
        assertEquals(2, list.size());
        assertEquals("ODIs", ((News) list.get(1)).getCategoryNameSingle());
        // An object asked as a list type yields a list of one.
        assertEquals("n2", ((News) ((List<?>) convertJsonToMDO(N2, MDO_TYPE_NEWS_LIST)).get(0)).getId());

        // not JSON, or broken JSON: null; no model asked for: the text itself
        assertNull(convertJsonToMDO("<html>Not found</html>", MDO_TYPE_NEWS_LIST));
        // Truncated JSON yields null, not an exception.
        assertNull(convertJsonToMDO("[{\"id\":", MDO_TYPE_NEWS_LIST));
        String raw = "OK";
        // assertSame: the very same String object comes back, not an equal copy.
        assertSame(raw, convertJsonToMDO(raw, MDO_TYPE_NO_MDO));
    }

    @Test
    public void categoryIdThatIsNoNumberIsLeftOutAndTheStoryKept() {
        // The empty string is no number and is left out of category_id; the other fields are still
        // read.
        News story = (News) convertJsonToMDO("{\"id\":\"n3\",\"category_id\":[\"\",\"7\"],\"image\":\"n3.png\"}", MDO_TYPE_NEWS);
        assertEquals(Arrays.asList(7), story.getCategoryId());
        assertEquals("n3.png", story.getImage());
    }
}
