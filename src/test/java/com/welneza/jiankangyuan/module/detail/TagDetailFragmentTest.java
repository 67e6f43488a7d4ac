/*
 * Pushes a TagDetailFragment of type TYPE_FOR_TAG onto MainFragment and checks that it opens the
 * register page and answers the same bridge calls as DetailFragment: the title update, links on
 * the site and off it, mixed content blocking, dialing and payment.
 */
package com.welneza.jiankangyuan.module.detail;

import android.webkit.WebSettings;

import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.module.detail.view.TagDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welneza.jiankangyuan.app.AppConstant.web_url;
import static com.welneza.jiankangyuan.module.detail.DetailFragmentTest.follow;
import static com.welneza.jiankangyuan.module.detail.DetailFragmentTest.main;
import static com.welneza.jiankangyuan.module.pay.GeneralPayActivityTest.O1;
import static com.welneza.jiankangyuan.module.pay.GeneralPayActivityTest.assertShows;
import static com.welneza.jiankangyuan.module.pay.GeneralPayActivityTest.start;
import static org.junit.Assert.assertEquals;

/** A caller's TagDetailFragment opens the register page, with the same bridge. */
@RunWith(RobolectricTestRunner.class)
public class TagDetailFragmentTest {

    /**
     * Assigned by the test and stopped in tearDown.
     */
    private Device d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void opensTheRegisterPageWithTheBridge() throws Exception {
        d = start();
        // Only the type is given, with a null argument and project, and the register page is
        // opened from the type alone.
        main(d).startBrotherFragment(TagDetailFragment.newInstance(null, TagDetailFragment.TYPE_FOR_TAG, null));
        d.settle();
        // The register URL has no "vue" in it, so the header stays shown and takes the title.
        d.js("IPC_updateTitle", "{\"title\":\"完善资料\"}");
        assertShows(d, "activity: MainActivity > TagDetailFragment", "head_rl", "skill_tv \"完善资料\"",
                "web page: " + web_url + "gj/#/register/views/register_index");
        // A link inside the site loads in the page, while a link to another site starts a VIEW
        // intent and leaves the page on register_next.
        follow(d, web_url + "gj/#/register/views/register_next");
        follow(d, "https://other.test/p");
        assertShows(d, "act=android.intent.action.VIEW", "https://other.test/p", "web page: " + web_url + "gj/#/register/views/register_next");
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, d.webView().getSettings().getMixedContentMode());
        // An empty argument dials the default number.
        d.js("IPC_callMe", "");
        assertShows(d, "tel:4000000000");
        // Payment opens the pay screen for order O1.
        d.js("IPC_goPayment", O1);
        assertShows(d, "activity: GeneralPayActivity", "price_tv \"￥12.345\"");
    }
}
