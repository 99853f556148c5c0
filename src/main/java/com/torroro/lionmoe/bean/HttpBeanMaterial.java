package com.torroro.lionmoe.bean;

/**
 * Mutable holder for one material item: twenty-two private fields, each with a getter and setter
 * that copy the value unchanged. Unset int fields read 0 and unset references read null. Nothing
 * in the class links related fields, so size and url pairs can be set independently and can
 * disagree.
 */
public class HttpBeanMaterial {
    /**
     * checkCount and collectCount are plain ints with no lower bound, so a negative count is
     * stored as given.
     */
    private int    checkCount;
    /**
     * chineseSize and chineseUrl are Objects while minSize and minUrl are Strings, so only the
     * first pair needs a cast when read.
     */
    private Object chineseSize;
    private Object chineseUrl;
    private int    collectCount;
    private String createTime;
    /**
     * The accessors keep this same spelling, getIamgeSize and setIamgeSize; renaming the field
     * alone leaves them pointing at the old name.
     */
    private String iamgeSize;
    private int    id;
    private String imageType;
    private String imagesDescribe;
    private String imagesSource;
    private String labelSeach;
    /**
     * memberId sits beside memberImage and memberName, but the setters do not keep these three
     * consistent with each other.
     */
    private int    memberId;
    private String memberImage;
    private String memberName;
    private String minSize;
    private String minUrl;
    /**
     * oneLabelId and twoLabelId are ints, as in HttpBeanCreation, so an absent label reads 0.
     */
    private int    oneLabelId;
    private String readStatus;
    private String status;
    private int    twoLabelId;
    private String updateTime;
    private String url;

    public int getCheckCount() {return checkCount;}

    public Object getChineseSize() {return chineseSize;}

    public Object getChineseUrl() {return chineseUrl;}

    public int getCollectCount() {return collectCount;}

    public String getCreateTime() {return createTime;}

    public String getIamgeSize() {return iamgeSize;}

    public int getId() {return id;}

    public String getImageType() {return imageType;}

    public String getImagesDescribe() {return imagesDescribe;}

    public String getImagesSource() {return imagesSource;}

    /**
     * The accessors use the field's spelling, labelSeach, as it stands.
     */
    public String getLabelSeach() {return labelSeach;}

    public int getMemberId() {return memberId;}

    public String getMemberImage() {return memberImage;}

    public String getMemberName() {return memberName;}

    public String getMinSize() {return minSize;}

    public String getMinUrl() {return minUrl;}

    public int getOneLabelId() {return oneLabelId;}

    public String getReadStatus() {return readStatus;}

    public String getStatus() {return status;}

    public int getTwoLabelId() {return twoLabelId;}

    public String getUpdateTime() {return updateTime;}

    public String getUrl() {return url;}

    public void setCheckCount(int checkCount) {this.checkCount = checkCount;}

    public void setChineseSize(Object chineseSize) {this.chineseSize = chineseSize;}

    public void setChineseUrl(Object chineseUrl) {this.chineseUrl = chineseUrl;}

    public void setCollectCount(int collectCount) {this.collectCount = collectCount;}

    public void setCreateTime(String createTime) {this.createTime = createTime;}

    public void setIamgeSize(String iamgeSize) {this.iamgeSize = iamgeSize;}

    public void setId(int id) {this.id = id;}

    public void setImageType(String imageType) {this.imageType = imageType;}

    public void setImagesDescribe(String imagesDescribe) {this.imagesDescribe = imagesDescribe;}

    public void setImagesSource(String imagesSource) {this.imagesSource = imagesSource;}

    public void setLabelSeach(String labelSeach) {this.labelSeach = labelSeach;}

    public void setMemberId(int memberId) {this.memberId = memberId;}

    public void setMemberImage(String memberImage) {this.memberImage = memberImage;}

    public void setMemberName(String memberName) {this.memberName = memberName;}

    public void setMinSize(String minSize) {this.minSize = minSize;}

    public void setMinUrl(String minUrl) {this.minUrl = minUrl;}

    public void setOneLabelId(int oneLabelId) {this.oneLabelId = oneLabelId;}

    public void setReadStatus(String readStatus) {this.readStatus = readStatus;}

    public void setStatus(String status) {this.status = status;}

    public void setTwoLabelId(int twoLabelId) {this.twoLabelId = twoLabelId;}

    public void setUpdateTime(String updateTime) {this.updateTime = updateTime;}

    public void setUrl(String url) {this.url = url;}
}
