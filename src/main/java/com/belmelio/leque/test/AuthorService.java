/*
 * Retrofit interface whose single GET call fetches an author as an Observable.
 */
package com.belmelio.leque.test;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface AuthorService {
    @GET("getAuthor")
    Observable<AuthorModel> getAuthor();
}
