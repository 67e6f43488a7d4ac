/*
 * Robolectric test of a toolbar activity whose BaseActivityOptions turn on the title, LoadSir and
 * MVP. It checks that the presenter gets the page's view and that visible texts follow LoadSir
 * state changes. It also checks the reload callback, that the back button finishes the page, and
 * that the presenter lets go of the view on destroy.
 */
package com.jalnelix.shared.shared.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnelix.shared.R;
import com.jalnelix.shared.shared.base.options.BaseActivityOptions;
import com.kingja.loadsir.callback.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The options of the shared activities: title bar, MVP and LoadSir state pages. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Static so the anonymous reload listener created inside setOption can count clicks; it is
     * reset right before the click it measures.
     */
    static int reloads;

    static class Presenter extends BasePresenter<BaseView> {
    }

    /** A toolbar page with MVP and LoadSir. */
    public static class ToolBarPage extends BaseTitleToolBarActivity<BaseView, Presenter> {
        /**
         * Kept as a field so the test can assert that the presenter received this exact instance.
         */
        final BaseView view = new BaseView() { };

        @Override
        public BaseActivityOptions setOption() {
            return new BaseActivityOptions().openTitle().openLoadSir(new Callback.OnReloadListener() {
                public void onReload(View v) { reloads++; }
            }).openMVP(new MvpInterface<BaseView, Presenter>() {
                public BaseView createView() { return view; }
                public Presenter createPresneter() { return new Presenter(); }
            });
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The content is a single TextView whose text marks the success state in shown.
            setContentView(android.R.layout.simple_list_item_1);
            ((TextView) findViewById(android.R.id.text1)).setText("content");
            showTitle("My title");
            showLeftBack();
        }
    }

    /** The texts of the visible views. */
    static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String text = view instanceof TextView ? ((TextView) view).getText() + ";" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += shown(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    @Test
    public void toolBarPageAttachesItsPresenterAndShowsStatePagesUnderTheTitle() {
        // setup drives create, start and resume, so onCreate has already built the title and the
        // content.
        ActivityController<ToolBarPage> controller = Robolectric.buildActivity(ToolBarPage.class).setup();
        ToolBarPage page = controller.get();
        View decor = page.getWindow().getDecorView();
        Presenter presenter = page.getPresneter();
        assertSame(page.view, presenter.getView());
        // The title comes before the content, so the toolbar precedes the page in traversal order.
        assertEquals("My title;content;", shown(decor));

        page.showLoadSirError();
        // The error page replaces the content but keeps the title above it.
        assertEquals("My title;加载失败，点击重试;", shown(decor));
        reloads = 0;
        // Index 1 of the load layout is taken as the error page, and its click must reach the
        // reload listener exactly once.
        page.loadService.getLoadLayout().getChildAt(1).performClick();
        assertEquals(1, reloads);
        page.showLoadSirSuccess();
        assertEquals("My title;content;", shown(decor));

        Toolbar toolbar = page.findViewById(R.id.tb_base_title);
        // The only ImageButton expected is the back navigation added by showLeftBack, and clicking
        // it must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
        // After destroy the presenter must no longer hold the view.
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
    }
}
