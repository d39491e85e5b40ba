package com.dalnoren.domain.entity.messages;

import java.util.Date;

/**
 * A shared position.
 */
public class LocationMessage extends Message {
  private double latitude;
  private double longitude;

  public LocationMessage(String uuid, String authorUuid, String threadUuid, Date createdAt) {
    super(uuid, authorUuid, threadUuid, createdAt);
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }
}
