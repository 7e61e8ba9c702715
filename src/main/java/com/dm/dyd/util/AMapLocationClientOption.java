package com.dm.dyd.util;

public class AMapLocationClientOption {
}
