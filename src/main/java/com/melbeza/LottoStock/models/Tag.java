package com.melbeza.LottoStock.models;

/**
 * One tag of a Content item. Content only holds it; nothing reads its fields.
 */
public class Tag {
}
