/*
 * Checks BaseActivity's title bar through FilterScreen, which sets load_layout as content and
 * calls initTitleBar with a title and a right-hand delete icon. FilterScreen overrides
 * initFilterPicker to record that a click on the right icon reached it. After each test, the
 * DatabaseHelper singleton is cleared by reflection.
 */
package com.zt.publicmodule.core.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.zt.publicmodule.R;
import com.zt.publicmodule.core.database.DatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseActivityTest {

    public static class FilterScreen extends BaseActivity {
        /**
         * Set only by the overridden hook, so it proves the right icon's click was routed there.
         */
        boolean filterOpened;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.load_layout);
            // Runs after setContentView; the test then finds titleText, titleSave and titleBack in
            // this activity.
            initTitleBar(true, "乘车记录", R.drawable.delete);
        }

        @Override
        protected void initFilterPicker() {
            filterOpened = true;
        }
    }

    /** The helper singleton keeps this test's context; later tests need their own. */
    @After
    public void forgetDatabaseHelper() throws Exception {
        // The name must match DatabaseHelper's static field, or getDeclaredField throws
        // NoSuchFieldException and the teardown errors. Setting the field to null on a null target
        // works because the field is static.
        java.lang.reflect.Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void titleBarShowsTitleAndHandsClicksToTheHooks() {
        FilterScreen screen = Robolectric.buildActivity(FilterScreen.class).setup().get();
        TextView title = (TextView) screen.findViewById(R.id.titleText);
        assertEquals("乘车记录", title.getText().toString());
        screen.setTitle(R.string.prompt);
        // setTitle with a resource id updates the same title TextView that initTitleBar filled.
        assertEquals(screen.getString(R.string.prompt), title.getText().toString());

        // the right icon reaches the filter hook, the back button finishes by default
        screen.findViewById(R.id.titleSave).performClick();
        assertTrue(screen.filterOpened);
        // The right icon must only open the filter; the activity is still running until the back
        // button is clicked.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.titleBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
