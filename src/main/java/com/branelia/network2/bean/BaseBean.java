package com.branelia.network2.bean;

import java.io.Serializable;

/**
 * <p>
 * 业务相关的Bean,都继承于此类。
 */

public class BaseBean implements Serializable {

}
