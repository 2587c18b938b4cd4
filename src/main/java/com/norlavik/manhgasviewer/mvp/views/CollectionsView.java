/*
 * Adds list-append and scroll-blocking calls to the shared message and loading calls;
 * CollectionsView$$State queues both with AddToEndStrategy.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.norlavik.manhgasviewer.mvp.models.CollectionModel;

import java.util.ArrayList;

public interface CollectionsView extends BaseLceView {
    @StateStrategyType(AddToEndStrategy.class)
    void addToList(ArrayList<CollectionModel> collectionModels);

    void blockScroll(boolean blocked);
}
