/*
 * Empty abstract base type with no members; UserInfoLoader extends it.
 */
package com.branelia.user;

public abstract class UserInfoBase {
}
