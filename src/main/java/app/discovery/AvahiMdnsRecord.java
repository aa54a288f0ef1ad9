/*
 * Splits an Avahi mDNS service name on colons into sid, uuid, hash and a numeric sequence, and
 * returns a filled record or null. The synchronized getters and toString only read the stored
 * fields.
 */
package app.discovery;

import java.util.Random;

import f1.MessageCommands;
import logging.Log2;
import unnamed.KeyFactory;
import inet.StringUtils;

/**
 * Parses an avahi mdns service name of the form sid:uuid:hash:sequence.
 */

public final class AvahiMdnsRecord {
  public boolean completed;
  //Avahi mdns service name
  public String serviceName;
  //set to 1 when parsed
  public int version;
  //parts of the service name
  public String sid, uuid, hash;
  //last part of the service name
  public int sequence;

  /**
   * Only a null or empty name throws; every other rejected input returns null. Input is rejected
   * when it does not split into exactly four parts, when any of the first three parts is empty, or
   * when the last part is not an integer from 0 to 999999. Example: "a:b:c:42" gives sid a, uuid
   * b, hash c, sequence 42. String.split drops trailing empty strings, so "a:b:c:" gives three
   * parts and returns null.
   */
  public static AvahiMdnsRecord parseService(String serviceName) {
    if (StringUtils.isNullOrEmpty(serviceName))
      throw new IllegalArgumentException(KeyFactory.concat("Invalid avahi service name=", serviceName));
    AvahiMdnsRecord mdns = null;
    String[] parts = serviceName.split(":");
    if (parts != null && parts.length == 4) {
      // The -1 kept after a parse failure fails the range check below, so a non-numeric last part
      // logs a warning and returns null.
      int version = -1;
      try {
        version = Integer.parseInt(parts[3]);
      } catch (NumberFormatException e) {
        Log2.warn("AndroidMdnsRecord", "Fail to parse version str=" + parts[3], null);
      }
      String sid = parts[0];
      String uuid = parts[1];
      String hash = parts[2];
      if (!StringUtils.isNullOrEmpty(sid) && !StringUtils.isNullOrEmpty(uuid) &&
          !StringUtils.isNullOrEmpty(hash)) {
        Random random = MessageCommands.RANDOM;
        if (version >= 0 && version < 1000000) {
          mdns = new AvahiMdnsRecord();
          // Every parsed record gets version 1; the parsed number is stored in sequence instead.
          mdns.version = 1;
          mdns.sid = sid;
          mdns.uuid = uuid;
          mdns.hash = hash;
          mdns.sequence = version;
          mdns.serviceName = serviceName;
        }
      }
    }
    return mdns;
  }

  public synchronized int getSequence() {
    return sequence;
  }

  public synchronized String getHash() {
    return hash;
  }

  public synchronized String getSid() {
    return sid;
  }

  public synchronized String getServiceName() {
    return serviceName;
  }

  public synchronized String getUuid() {
    return uuid;
  }

  public synchronized boolean isCompleted() {
    return completed;
  }

  @Override
  public synchronized String toString() {
    return "avahi service name=" + serviceName +
        " sid=" + sid +
        " uuid=" + uuid +
        " hash=" + hash +
        " sequence=" + sequence +
        " completed=" + completed;
  }
}
