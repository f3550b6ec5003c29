/*
 * Plain int codes for a follow relation between users; BACK is the only negative one.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

public class FollowType {
  /**
   * 0 未关注 1 已关注 2 粉丝 3 互相关注 -1 拉黑
   */
  public static final int NONE = 0;
  public static final int FOLLOWED = 1;
  public static final int FANS = 2;
  public static final int MUTUAL = 3;
  public static final int BACK = -1;
}
