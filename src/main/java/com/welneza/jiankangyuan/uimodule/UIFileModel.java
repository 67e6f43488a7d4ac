/*
 * Builds AVFile objects from a UIFile, bytes, a URL or a local path, uploads them, and deletes
 * stored files by id. Each upload saves in the background; if the save succeeds and the file has a
 * URL, it reports a new UIFile made from the saved file's name, URL and objectId, otherwise null
 * with the error. The static builders only construct objects and upload nothing.
 */
package com.welneza.jiankangyuan.uimodule;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.SaveCallback;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import java.io.FileNotFoundException;
import java.util.HashMap;

public class UIFileModel {


    /**
     * 通过UIFile创建AVFile
     */
    public static AVFile createAVFileByUiFile(UIFile uiFile){
        // A null UIFile gives null; otherwise only its name and URL are used, so the UIFile's
        // objectId is not carried into the new AVFile.
        if(uiFile!=null)
            return createAVFileByNetUrl(uiFile.getName(),uiFile.getUrl());
        else
            return null;
    }

    /**
     * 通过二进制
     */
    public static AVFile createAVFileByBytes(String fileName, byte[] fileBytes){
        AVFile file =new AVFile(fileName,fileBytes);
        return file;
    }

    /**
     * 通过网络URL创建avFile
     */
    public static AVFile createAVFileByNetUrl(String fileName,String fileUrl){
        AVFile file = null;

        // Passes an empty metadata map along with the name and URL.
        file = new AVFile(fileName,fileUrl,new HashMap<String,Object>());
        return file;
    }
    /**
     * 通过本地路径创建AVFile
     */
    public static AVFile createAVFileByLocationPath(String fileName,String filePath) throws Exception {
        AVFile file = null;

            // A missing file surfaces as the FileNotFoundException that withAbsoluteLocalPath
            // declares, passed on through the throws clause.
            file = AVFile.withAbsoluteLocalPath(fileName, filePath);

        return file;
    }

    /**
     * 通过本地路径上传文件
     * @param filePath 文件路径
     * @param fileName UI文件名
     * @param dataCallBack  返回UI文件对象
     */
    public void subFileByLocationPath(String fileName,String filePath, final HttpHelper.Callback<UIFile> dataCallBack){
        try {
            AVFile file  = AVFile.withAbsoluteLocalPath(fileName,filePath);
            file.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    // A save with no error but no URL is still reported as null.
                    if (e == null && file != null && file.getUrl() != null){
                        UIFile uiFile = new UIFile(file.getName(), file.getUrl(), file.getObjectId());
                        dataCallBack.onResult(uiFile, e);
                    }else{
                        dataCallBack.onResult(null, e);
                    }
                }
            });

        } catch (FileNotFoundException e) {
            // A missing local file is reported at once on the calling thread, before any upload
            // starts.
            e.printStackTrace();
            dataCallBack.onResult(null, e);
        }
    }
    /**
     * 通过二进制上传文件
     * @param fileName 文件名
     * @param dataCallBack  返回UI文件对象
     */
    public void subFileByBytes(String fileName,byte[] fileBytes, final HttpHelper.Callback<UIFile> dataCallBack){
        final AVFile file  = new AVFile(fileName,fileBytes);
        file.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null && file != null && file.getUrl() != null) {
                    UIFile uiFile = new UIFile(file.getName(), file.getUrl(), file.getObjectId());

                    dataCallBack.onResult(uiFile, null);
                }else{
                    dataCallBack.onResult(null, e);
                }
            }
        });
    }


    /**
     * 通过网络URL上传文件
     * @param fileName 文件名
     * @param fileUrl URL
     * @param dataCallBack  返回UI文件对象
     */
    public void subFileByNetUrl(String fileName,String fileUrl, final HttpHelper.Callback<UIFile> dataCallBack){
        // Saves a file record pointing at the given URL; the same error and URL checks decide what
        // the callback receives.
        AVFile file = new AVFile(fileName,fileUrl,new HashMap<String,Object>());
        file.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null && file != null && file.getUrl() != null) {
                    UIFile uiFile = new UIFile(file.getName(), file.getUrl(), file.getObjectId());
                    dataCallBack.onResult(uiFile, null);
                }else{
                    dataCallBack.onResult(null, e);
                }
            }
        });
    }
    /**
     * 删除文件
     */
    public void deleteFileInBackground(String fileObjectID,final HttpHelper.Callback dataCallBack){
        try {
            // Both failures from looking the file up by id, AVException and FileNotFoundException,
            // are reported synchronously with a null result.
            AVFile avFile = AVFile.withObjectId(fileObjectID);
            avFile.deleteInBackground(new DeleteCallback() {
                @Override
                public void done(AVException e) {
                    // Deletion yields no data: the callback always gets null, and only the error
                    // tells success from failure.
                    dataCallBack.onResult(null,e);
                }
            });
        } catch (AVException e) {
            e.printStackTrace();
            dataCallBack.onResult(null,e);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            dataCallBack.onResult(null,e);
        }
    }
}
