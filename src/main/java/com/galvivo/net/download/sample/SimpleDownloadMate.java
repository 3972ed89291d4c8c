/*
 * Mutable holder for one download record: a name, an int state, a completed size, a start and end
 * position, and a time. Every field is public and also has a getter and setter, so both access
 * paths read and write the same value.
 */
package com.galvivo.net.download.sample;

public class SimpleDownloadMate {

  public String name;
  public int state;
  public long completeSize;
  public long startPos;
  public long endPos;
  public long dlTime;

  /**
   * Leaves every field at its Java default: a null name and zero for all numbers.
   */
  public SimpleDownloadMate() {

  }

  public long getCompleteSize() {
    return completeSize;
  }

  public long getDlTime() {
    return dlTime;
  }

  public long getEndPos() {
    return endPos;
  }

  public String getName() {
    return name;
  }

  public long getStartPos() {
    return startPos;
  }

  public int getState() {
    return state;
  }

  public void setCompleteSize(long completeSize) {
    this.completeSize = completeSize;
  }

  public void setDlTime(long dlTime) {
    this.dlTime = dlTime;
  }

  public void setEndPos(long endPos) {
    this.endPos = endPos;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setStartPos(long startPos) {
    this.startPos = startPos;
  }

  public void setState(int state) {
    this.state = state;
  }

  /**
   * Stores all six arguments as passed, with no range check, so startPos may be greater than
   * endPos.
   */
  public SimpleDownloadMate(String name, int state, long completeSize, long startPos, long endPos,
      long dlTime) {
    this.name = name;
    this.state = state;
    this.completeSize = completeSize;
    this.startPos = startPos;
    this.endPos = endPos;
    this.dlTime = dlTime;
  }
}
