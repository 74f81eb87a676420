package com.melbeza.LottoStock.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "home" answer: every post, the category menu and the store's version name.
 */
public class Home {

  @SerializedName("posts")
  private ArrayList<PostItem> mPosts;
  @SerializedName("menus")
  private ArrayList<MenuItem> mMenus;
  @SerializedName("version_name")
  private String mVersionName;

  public ArrayList<PostItem> getPosts() {
    return mPosts;
  }

  public ArrayList<MenuItem> getMenus() {
    return mMenus;
  }

  public String getVersionName() {
    return mVersionName;
  }

}
