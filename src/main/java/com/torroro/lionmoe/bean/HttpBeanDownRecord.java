package com.torroro.lionmoe.bean;

/**
 * Mutable holder for one download record: twelve private fields with plain getters and setters and
 * no validation. It has the same fields as HttpBeanDownFile except format, and keeps createTime as
 * a long rather than a String.
 */
public class HttpBeanDownRecord {
    /**
     * As a long, createTime cannot hold formatted text; an unset value reads 0.
     */
    private long   createTime;
    private String downloadAddress;
    private String downloadPicView;
    private String downloadSource;
    private String downloadType;
    /**
     * filesize stays a String, so size comparisons need a parse that can fail on non-numeric text.
     */
    private String filesize;
    private int    id;
    private int    memberId;
    private String remark;
    private String resourceName;
    private String status;
    private String viewSize;

    public long getCreateTime() {return createTime;}

    public String getDownloadAddress() {return downloadAddress;}

    public String getDownloadPicView() {return downloadPicView;}

    public String getDownloadSource() {return downloadSource;}

    public String getDownloadType() {return downloadType;}

    public String getFilesize() {return filesize;}

    public int getId() {return id;}

    public int getMemberId() {return memberId;}

    public String getRemark() {return remark;}

    public String getResourceName() {return resourceName;}

    public String getStatus() {return status;}

    public String getViewSize() {return viewSize;}

    public void setCreateTime(long createTime) {this.createTime = createTime;}

    public void setDownloadAddress(String downloadAddress) {this.downloadAddress = downloadAddress;}

    public void setDownloadPicView(String downloadPicView) {this.downloadPicView = downloadPicView;}

    public void setDownloadSource(String downloadSource) {this.downloadSource = downloadSource;}

    public void setDownloadType(String downloadType) {this.downloadType = downloadType;}

    public void setFilesize(String filesize) {this.filesize = filesize;}

    public void setId(int id) {this.id = id;}

    public void setMemberId(int memberId) {this.memberId = memberId;}

    public void setRemark(String remark) {this.remark = remark;}

    public void setResourceName(String resourceName) {this.resourceName = resourceName;}

    public void setStatus(String status) {this.status = status;}

    public void setViewSize(String viewSize) {this.viewSize = viewSize;}

}
