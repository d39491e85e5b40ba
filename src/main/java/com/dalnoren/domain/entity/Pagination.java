package com.dalnoren.domain.entity;

/**
 * Paging state of one page of a list: the page held and how many pages there are. Both stay 0
 * until set.
 */
public class Pagination {
    private int currentPage;
    private int totalPages;

    public Pagination() {
    }

    public Pagination(int currentPage, int totalPages) {
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
