/*
 * Converts settings records between the UI form and the stored SettingBean, and runs create, read
 * and delete against the cloud store. Saving converts a UISettingBean to a SettingBean, saves it,
 * and wraps the saved object in a new UISettingBean. Reading queries the records of project "lz"
 * with code "lz_home_gj", newest first, and converts each row. Deleting builds a reference from
 * the record's objectId and deletes it. Results reach a HttpHelper.Callback, with null data
 * whenever an error is reported.
 */
package com.welneza.jiankangyuan.uimodule;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.welneza.jiankangyuan.components.setting.model.SettingBean;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class UISettingModel {


    /**
     * The callback gets a UISettingBean rebuilt from the saved object, not the instance passed in.
     * data must be non-null, because the converter returns null for null input.
     */
    public void createSettingBean(final UISettingBean data, final HttpHelper.Callback<UISettingBean> callback) {
        final SettingBean serviceByUiBean = UISettingModel.createSettingBeanByUiBean(data);
        serviceByUiBean.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    callback.onResult(new UISettingBean(serviceByUiBean), null);
                } else {
                    callback.onResult(null, e);
                }
            }
        });
    }

    /**
     * Returns null when data is null. Only the name, code, state, prj, obj (as its JSON text),
     * type, created/updated users and their codes and names are copied. Version, createdAt and
     * objectId are not copied.
     */
    public static SettingBean createSettingBeanByUiBean(UISettingBean data) {
        SettingBean settingBean = null;
        if (data != null) {
            settingBean = new SettingBean();
            if (data.getName() != null) {
                settingBean.setName(data.getName());
            }
            if (data.getCode() != null) {
                settingBean.setCode(data.getCode());
            }
            if (data.getState() != null) {
                settingBean.setstate(data.getState());
            }
            if (data.getPrj() != null) {
                settingBean.setPrj(data.getPrj());
            }
            if (data.getObj() != null) {
                settingBean.setObj(JSON.toJSONString(data.getObj()));
            }
            if (data.getType() != null) {
                settingBean.setType(data.getType());
            }
            if (data.getCreatedby() != null) {
                // If the user reference cannot be built, the exception is printed and the creator
                // is left unset. The other fields are still copied.
                try {
                    settingBean.setCreatedby(UIUserModel.createAVUserByObjectID(data.getCreatedby().getObjectId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getCreatedby_code() != null) {
                settingBean.setCreatedby_code(data.getCreatedby_code());
            }
            if (data.getCreatedby_name() != null) {
                settingBean.setCreatedby_name(data.getCreatedby_name());
            }
            if (data.getUpdatedby() != null) {
                try {
                    settingBean.setUpdatedby(UIUserModel.createAVUserByObjectID(data.getUpdatedby().getObjectId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getUpdatedby_name() != null) {
                settingBean.setUpdatedby_name(data.getUpdatedby_name());
            }
            if (data.getUpdatedby_code() != null) {
                settingBean.setUpdatedby_code(data.getUpdatedby_code());
            }
        }
        return settingBean;
    }

    /**
     * Passes -1, which skips the limit and skip calls, so all matching records are requested at
     * once.
     */
    public void findAll(final HttpHelper.Callback<List<UISettingBean>> callback) {
        findByPager(-1, callback);
    }

    public void findByPager(int pager, final HttpHelper.Callback<List<UISettingBean>> callback) {
        try {
            AVQuery<SettingBean> query = SettingBean.getQuery(SettingBean.class);
            // pager 1 gives a skip of 0 and pager 2 skips 10. Any negative pager turns paging off.
            if (pager >= 0) {
                query.limit(10);
                query.skip((pager - 1) * 10);
            }
            query.orderByDescending("createdAt");
            query.whereEqualTo("prj","lz");
            query.whereEqualTo("code","lz_home_gj");


            query.findInBackground(new FindCallback<SettingBean>() {
                @Override
                public void done(List<SettingBean> list, AVException e) {
                    List<UISettingBean> uiList = new ArrayList<UISettingBean>();
                    // An empty result is reported as null data with a null error, not as an empty
                    // list. Callers must treat null without an error as meaning there are no
                    // records.
                    if (e == null && list.size() != 0) {
                        for (SettingBean settingBean : list) {
                            UISettingBean uiServiceBean = new UISettingBean(settingBean);
                            uiList.add(uiServiceBean);
                        }
                        callback.onResult(uiList, null);
                    } else {
                        callback.onResult(null, e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(null, e);
        }

    }


    /**
     * data must be non-null, because its objectId is read before the try block. The callback
     * receives null data and the delete error, which is null on success.
     */
    public void deleteService(UISettingBean data, final HttpHelper.Callback callback) {
        String objectID = data.getObjectID();
        try {
            final SettingBean settingBean = UISettingModel.createServiceByID(objectID);
            settingBean.deleteInBackground(new DeleteCallback() {
                @Override
                public void done(AVException e) {
                    callback.onResult(null,e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(null, e);
        }
    }


    public static SettingBean createServiceByID(String objectID) throws Exception {
        // Creates only a reference that holds the id; nothing is fetched from the store.
        SettingBean settingBean = SettingBean.createWithoutData(SettingBean.class, objectID);
        return settingBean;
    }
}
