package com.melbeza.LottoStock.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A category of the home menu. Its type ("number", "result" or "image") chooses the screen it
 * opens.
 */
public class MenuItem {

  @SerializedName("id")
  private String mId;
  @SerializedName("name")
  private String mName;
  @SerializedName("type")
  private String mType;

  public String getId() {
    return mId;
  }

  public String getName() {
    return mName;
  }

  public String getType() {
    return mType;
  }

}
