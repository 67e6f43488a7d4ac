/*
 * Attaches a recording view to a CustomerPersenter and drives its customer load, head-image upload
 * and customer update against BASE_Customer data that is reset before each test. Results arrive on
 * the main looper, so last() must run after each presenter call: it idles the looper and then
 * returns the view's most recent call. A successful load or update also caches the customer as
 * JSON in SPUtils under SAVE_KEY_USER_CUSTOMER_MY_JSON, which cachedName reads back.
 */
package com.welneza.jiankangyuan.module.login;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVOSCloud;
import com.blankj.utilcode.util.SPUtils;
import com.welneza.jiankangyuan.module.login.persenter.CustomerPersenter;
import com.welneza.jiankangyuan.module.login.view.CustomerView;
import com.welneza.jiankangyuan.uimodule.UICustomerBean;
import com.welneza.jiankangyuan.uimodule.UIFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A caller's CustomerView driven through CustomerPersenter against the cloud store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerPersenterTest {

    /** Records what the presenter tells the view. */
    static class View implements CustomerView<Exception, UICustomerBean> {
        /**
         * Calls are kept in arrival order. Success callbacks record the bean or file, error
         * callbacks the exception, while an update success and a load error are recorded as
         * strings.
         */
        final List<Object> calls = new ArrayList<>();
        public void updataCustomer(UICustomerBean c) { calls.add("updated " + c.getName()); }
        public void updataCustomerError(Exception e) { calls.add(e); }
        public void getCustomer(UICustomerBean c) { calls.add(c); }
        public void getCustomerError(Exception e) { calls.add("getError " + e); }
        public void updataUserHeadImage(UIFile f) { calls.add(f); }
        public void updataUserHeadImageError(Exception e) { calls.add(e); }
    }

    private final View view = new View();
    private final CustomerPersenter presenter = new CustomerPersenter();

    @Before
    public void setUp() throws Exception {
        // Resets the store, then loads customer c1 named Old and linked to user u1; the
        // preferences are cleared so no cached customer carries over between tests.
        AVOSCloud.resetData();
        AVOSCloud.loadData(new StringReader("{\"BASE_Customer\":[{\"objectId\":\"c1\",\"name\":\"Old\",\"sex\":1,"
                + "\"user\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"u1\"}}]}"));
        SPUtils.getInstance().clear();
        presenter.attachView(view);
    }

    private Object last() {
        // Runs queued callbacks first; if the view has recorded nothing yet, the get with index -1
        // throws.
        shadowOf(Looper.getMainLooper()).idle();
        return view.calls.get(view.calls.size() - 1);
    }

    private static String cachedName() {
        return JSON.parseObject(SPUtils.getInstance().getString("SAVE_KEY_USER_CUSTOMER_MY_JSON"), UICustomerBean.class).getName();
    }

    @Test
    public void loadsCachesAndUpdatesTheCustomerWithANewHeadImage() throws Exception {
        presenter.getCustomer("u1");
        UICustomerBean customer = (UICustomerBean) last();
        // Loading the customer also caches it.
        assertEquals("Old", cachedName());

        // A three-byte temporary file is uploaded; the view receives the resulting UIFile.
        File head = File.createTempFile("head", ".png");
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        presenter.updataUserHeadImage("head.png", head.getAbsolutePath());
        UIFile avatar = (UIFile) last();

        // The update changes the name, sets the birthday to the epoch and attaches the new avatar;
        // the cache follows the new name.
        customer.setName("New");
        customer.setBirthday(new Date(0));
        customer.setAvatar(avatar);
        presenter.updataCustomer(customer);
        assertEquals("updated New", last());
        assertEquals("New", cachedName());

        // Loading again from the store shows that all three changes were saved.
        presenter.getCustomer("u1");
        UICustomerBean stored = (UICustomerBean) last();
        assertEquals("New", stored.getName());
        assertEquals(new Date(0), stored.getBirthday());
        assertEquals(avatar.getUrl(), stored.getAvatar().getUrl());
    }

    @Test
    public void failuresReachTheErrorCallbacksAndADetachedViewGetsNothing() throws Exception {
        // User nobody has no customer, so the load error callback runs, here with a null
        // exception.
        presenter.getCustomer("nobody");
        assertEquals("getError null", last());

        // A missing source file reaches the head-image error callback as a FileNotFoundException.
        presenter.updataUserHeadImage("head.png", "/no/such/file.png");
        assertTrue(last() instanceof FileNotFoundException);

        UICustomerBean gone = new UICustomerBean();
        gone.setObjectID("c404");
        // Customer c404 is not in the store, so the update error callback gets an exception.
        presenter.updataCustomer(gone);
        assertTrue(last() instanceof Exception);

        // The load is issued and the view detached before the looper runs, so no callback reaches
        // the view and nothing is cached.
        int seen = view.calls.size();
        presenter.getCustomer("u1");
        presenter.detachView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(seen, view.calls.size());
        assertEquals("", SPUtils.getInstance().getString("SAVE_KEY_USER_CUSTOMER_MY_JSON"));
    }
}
