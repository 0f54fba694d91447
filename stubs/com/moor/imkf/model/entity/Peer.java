// Stand-in for the 7moor SDK: a peer (skill group), from "id:name".
package com.moor.imkf.model.entity;

public class Peer implements java.io.Serializable {
  private final String[] fields;

  public Peer(String peer) {
    fields = peer.split(":");
  }

  public String getId() { return fields[0]; }

  public String getName() { return fields[1]; }
}
