// Stand-in for the 7moor SDK: the connection that init made.
package com.moor.imkf.db.dao;

public class InfoDao {
  private static final InfoDao sInstance = new InfoDao();
  private String mConnectionId = "";

  public static InfoDao getInstance() { return sInstance; }

  public String getConnectionId() { return mConnectionId; }

  public void setConnectionId(String connectionId) { mConnectionId = connectionId; }
}
