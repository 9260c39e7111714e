package com.belmelio.leque.test;

/**
 * The reply of AuthorService.getAuthor.
 */
public class AuthorModel {
}
