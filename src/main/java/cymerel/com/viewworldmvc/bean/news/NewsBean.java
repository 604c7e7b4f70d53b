/*
 * Plain value holder for one news list entry, with six strings: title, object id, time, picture
 * data, type and style. Each string has its own getter and setter. Unlike News it does not extend
 * BmobObject, so it only carries data between pieces of code.
 */
package cymerel.com.viewworldmvc.bean.news;

public class NewsBean
{
    private String title;
    private String objectID;
    private String time;
    /**
     * The picture data is held as a single string rather than as a list or an array.
     */
    private String picArray;
    private String type;
    private String style;

    public String getTitle()
    {
        return title;
    }

    public String getObjectID()
    {
        return objectID;
    }

    public String getTime()
    {
        return time;
    }

    public String getPicArray()
    {
        return picArray;
    }

    public String getType()
    {
        return type;
    }

    public String getStyle()
    {
        return style;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setObjectID(String objectID)
    {
        this.objectID = objectID;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setPicArray(String picArray)
    {
        this.picArray = picArray;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setStyle(String style)
    {
        this.style = style;
    }

}
