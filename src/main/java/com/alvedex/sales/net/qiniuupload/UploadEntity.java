/*
 * Mutable holder for one file upload to Qiniu storage: the file, object key, upload token, extra
 * parameters and resulting download URL, each null until its setter is called.
 */
package com.alvedex.sales.net.qiniuupload;

import java.io.File;
import java.util.Map;

/**
 * UploadEntity是上传到七牛的类: the file, its key and upload token, and the download URL once uploaded.
 */
public class UploadEntity
{
    private File file;
    private String qiNiuToken;
    private String qiniu_key;
    /**
     * Stores the caller's map by reference, so later changes to that map show here.
     */
    private Map<String, String> paramMap;
    /**
     * Empty until the upload has finished and a URL is set.
     */
    private String downLoadUrl;

    public File getFile()
    {
        return file;
    }

    public void setFile(File file)
    {
        this.file = file;
    }

    public String getQiNiuToken()
    {
        return qiNiuToken;
    }

    public void setQiNiuToken(String qiNiuToken)
    {
        this.qiNiuToken = qiNiuToken;
    }

    public String getQiniu_key()
    {
        return qiniu_key;
    }

    public void setQiniu_key(String qiniu_key)
    {
        this.qiniu_key = qiniu_key;
    }

    public void setParamMap(Map<String, String> paramMap)
    {
        this.paramMap = paramMap;
    }

    public String getDownLoadUrl()
    {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl)
    {
        this.downLoadUrl = downLoadUrl;
    }
}
