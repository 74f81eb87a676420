/*
 * Holds one content item mapped from JSON. Each SerializedName gives the JSON key, so renaming a
 * Java field leaves parsing unchanged, but editing an annotation changes which key is read. Plain
 * getters and setters expose every field, with no checks or copying.
 */
package com.melbeza.LottoStock.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Content {

  @SerializedName("audio_path")
  private String mAudioPath;
  @SerializedName("category")
  private Category mCategory;
  @SerializedName("description")
  private String mDescription;
  /**
   * Boxed Long, so an absent id stays null instead of 0. Unboxing it without a null check throws.
   */
  @SerializedName("id")
  private Long mId;
  @SerializedName("sound")
  private String mSound;
  /**
   * Stays null rather than empty when the JSON has no "tag" array.
   */
  @SerializedName("tag")
  private ArrayList<Tag> mTag;
  @SerializedName("thumbnail")
  private String mThumbnail;
  @SerializedName("title")
  private String mTitle;
  @SerializedName("type")
  private String mType;

  public String getAudioPath() {
    return mAudioPath;
  }

  public void setAudioPath(String audioPath) {
    mAudioPath = audioPath;
  }

  public Category getCategory() {
    return mCategory;
  }

  public void setCategory(Category category) {
    mCategory = category;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public Long getId() {
    return mId;
  }

  public void setId(Long id) {
    mId = id;
  }

  public String getSound() {
    return mSound;
  }

  public void setSound(String sound) {
    mSound = sound;
  }

  /**
   * Returns the stored list itself, so a caller's edits change this item's tags.
   */
  public ArrayList<Tag> getTag() {
    return mTag;
  }

  public void setTag(ArrayList<Tag> tag) {
    mTag = tag;
  }

  public String getThumbnail() {
    return mThumbnail;
  }

  public void setThumbnail(String thumbnail) {
    mThumbnail = thumbnail;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    mType = type;
  }

}
