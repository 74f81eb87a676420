package com.melbeza.LottoStock.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A post: its title, the URL of its thumbnail and its content, which may hold simple HTML.
 */
public class PostItem {

  @SerializedName("title")
  private String mTitle;
  @SerializedName("thumbnail")
  private String mThumbnail;
  @SerializedName("content")
  private String mContent;

  public String getTitle() {
    return mTitle;
  }

  public String getThumbnail() {
    return mThumbnail;
  }

  public String getContent() {
    return mContent;
  }

}
