package com.melbeza.LottoStock.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One image of the images screen, by its URL.
 */
public class Image {

  @SerializedName("image")
  private String mImage;

  public String getImage() {
    return mImage;
  }

}
