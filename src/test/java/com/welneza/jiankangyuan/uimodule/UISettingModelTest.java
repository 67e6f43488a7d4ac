/*
 * Tests UISettingModel's create, paged find and delete against a store seeded with ten older home
 * settings plus one setting of another code. One callback stores the error if there is one,
 * otherwise the result, and page() runs the looper and returns that stored value. The created bean
 * carries state and obj JSON from a SettingBean, and the test checks that both come back from the
 * query.
 */
package com.welneza.jiankangyuan.uimodule;

import android.os.Looper;

import com.avos.avoscloud.AVOSCloud;
import com.welneza.jiankangyuan.components.setting.model.SettingBean;
import com.welneza.jiankangyuan.components.setting.model.StateEnum;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** UISettingModel create / find by page / delete against the cloud store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UISettingModelTest {

    private final UISettingModel model = new UISettingModel();
    /**
     * Holds the newest callback value, whether a result or an exception.
     */
    private Object result;

    private final HttpHelper.Callback callback = new HttpHelper.Callback<Object>() {
        @Override
        public void onResult(Object r, Exception e) {
            // A failure shows up here as an Exception, which makes a later cast to List fail.
            result = e != null ? e : r;
        }
    };

    private Object page(int pager) {
        // If the callback does not fire, result keeps the previous value.
        model.findByPager(pager, callback);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void createsFindsByPageAndDeletesHomeSettings() throws Exception {
        // Only rows with prj "lz" and code "lz_home_gj" are counted by the queries below. The
        // "other" row never shows.
        StringBuilder data = new StringBuilder("{\"BASE_Setting\":[{\"prj\":\"lz\",\"code\":\"other\"}");
        for (int i = 0; i < 10; i++) {
            // Rows old0 to old9, with createdAt rising as i grows.
            data.append(",{\"prj\":\"lz\",\"code\":\"lz_home_gj\",\"name\":\"old").append(i)
                    .append("\",\"createdAt\":\"2020-01-1").append(i).append("T00:00:00.000Z\"}");
        }
        AVOSCloud.resetData();
        // The closing "]}" completes the array and object begun above.
        AVOSCloud.loadData(new StringReader(data + "]}"));

        SettingBean source = new SettingBean();
        source.setstate(StateEnum.enabled);
        source.setObj("{\"cfg\":{\"renderConfig\":{\"adList\":[{\"img_ad\":\"http://img.test/ad.png\"}]}}}");
        // The bean is built from a SettingBean, so state and obj travel with it.
        UISettingBean bean = new UISettingBean(source);
        bean.setName("new home");
        bean.setPrj("lz");
        bean.setCode("lz_home_gj");
        model.createSettingBean(bean, callback);
        shadowOf(Looper.getMainLooper()).idle();
        UISettingBean created = (UISettingBean) result;

        // The new setting comes first on page 1, ahead of the older rows.
        UISettingBean found = ((List<UISettingBean>) page(1)).get(0);
        assertEquals("new home", found.getName());
        assertEquals(StateEnum.enabled, found.getState());
        // The obj JSON is read back as nested objects down to the ad's image.
        assertEquals("http://img.test/ad.png", found.getObj().getCfg().getRenderConfig().getAdList().get(0).getImg_ad());
        // There are 11 matching rows in pages of 10, so page 1 has 10 and page 2 has 1.
        assertEquals(10, ((List<UISettingBean>) page(1)).size());
        assertEquals(1, ((List<UISettingBean>) page(2)).size());

        model.deleteService(created, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // A successful delete reports neither a result nor an error.
        assertNull(result);
        // With the new row gone, old9, the latest createdAt, leads, which confirms descending
        // createdAt order.
        assertEquals("old9", ((List<UISettingBean>) page(1)).get(0).getName());
        // The ten rows left all fit on page 1, so page 2 is expected to be null, not an empty
        // list.
        assertNull(page(2));
    }
}
