package com.melbeza.LottoStock.models;

/**
 * The category of a Content item. Content only holds it; nothing reads its fields.
 */
public class Category {
}
