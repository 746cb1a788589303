package app.allavan;

/**
 * Plain holder for one suggested app, filled from JSON and shown by the pager adapter.
 */
public class SuggestedAppModel
{
    public String appName;
    public String pubName;
    public String icon;
    public String description;
    public String promotionPhoto;
    public String promotionLink;
    public String packageName;
}
