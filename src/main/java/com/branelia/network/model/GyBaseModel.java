/*
 * Empty common base for the network models; all it adds is Java serialization support.
 */
package com.branelia.network.model;

import java.io.Serializable;

public class GyBaseModel implements Serializable {
}
