package com.dm.dyd.basal;

import java.io.Serializable;

/**
 * 基础的Bean
 */

public class BasalBean implements Serializable {
}
