package com.dm.dyd.model;

/**
 * Element type of placeholder lists that are never filled.
 */
public class ShopModels {
}
