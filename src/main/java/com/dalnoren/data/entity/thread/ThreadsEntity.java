package com.dalnoren.data.entity.thread;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of threads plus pagination meta.
 */
public class ThreadsEntity {

  @SerializedName("data")
  private List<ThreadEntity.Data> data;

  @SerializedName("meta")
  private Meta meta;

  public List<ThreadEntity.Data> getData() {
    return data;
  }

  public void setData(List<ThreadEntity.Data> data) {
    this.data = data;
  }

  public Meta getMeta() {
    return meta;
  }

  public void setMeta(Meta meta) {
    this.meta = meta;
  }

  /**
   * Inserts the thread's data at the given position of the list.
   */
  public void add(int index, ThreadEntity threadEntity) {
    data.add(index, threadEntity.getData());
  }

  public static class Meta {
    @SerializedName("pagination")
    private Pagination pagination;

    public Pagination getPagination() {
      return pagination;
    }

    public void setPagination(Pagination pagination) {
      this.pagination = pagination;
    }
  }

  public static class Pagination {
    @SerializedName("total")
    private int total;
    @SerializedName("count")
    private int count;
    @SerializedName("per_page")
    private int per_page;
    @SerializedName("current_page")
    private int current_page;
    @SerializedName("total_pages")
    private int total_pages;

    public void setTotal(int total) {
      this.total = total;
    }

    public void setCount(int count) {
      this.count = count;
    }

    public void setPer_page(int per_page) {
      this.per_page = per_page;
    }

    public int getCurrent_page() {
      return current_page;
    }

    public void setCurrent_page(int current_page) {
      this.current_page = current_page;
    }

    public int getTotal_pages() {
      return total_pages;
    }

    public void setTotal_pages(int total_pages) {
      this.total_pages = total_pages;
    }
  }
}
