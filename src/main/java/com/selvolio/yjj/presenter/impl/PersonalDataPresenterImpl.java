/*
 * Forwards a portrait file path to an interactor that it builds from the given context. It stores
 * the view, but nothing here calls the view, and initialized does nothing.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.interactor.impl.PersonalDataInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.PersonalDataInteractor;
import com.selvolio.yjj.presenter.inf.PersonalDataPresenter;
import com.selvolio.yjj.view.inf.PersonalDataView;

public class PersonalDataPresenterImpl implements PersonalDataPresenter {

    private PersonalDataInteractor personalDataInteractor;
    private PersonalDataView personalDataView;

    public PersonalDataPresenterImpl(Context context, PersonalDataView personalDataView){
        this.personalDataView = personalDataView;
        this.personalDataInteractor = new PersonalDataInteractorImpl(context);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void uploadPortraitToUpyun(String file) {
        // The file string goes to the interactor unchanged, with no check of the path at this
        // level.
        personalDataInteractor.uploadPortraitToUpyun(file);
    }
}
