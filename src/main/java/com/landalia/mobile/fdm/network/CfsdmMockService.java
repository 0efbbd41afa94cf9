/*
 * Offers methods whose names and parameter lists match calls in CfsdmService, although the class
 * does not implement that interface. Its getProjects returns an Observable that emits one fixed
 * list when subscribed and then completes, with repeated ids that the deduplication in
 * AvailableProjectsRepository, its distinct step and then filterProjects, has to collapse.
 */
package com.landalia.mobile.fdm.network;

import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import com.landalia.mobile.fdm.network.entities.AuthRequest;
import com.landalia.mobile.fdm.network.entities.AuthResponse;
import com.landalia.mobile.fdm.network.entities.AvailableProject;
import com.landalia.mobile.fdm.network.entities.HierarchyItem;
import com.landalia.mobile.fdm.network.entities.PullProject;
import com.landalia.mobile.fdm.network.entities.Transaction;
import com.landalia.mobile.fdm.network.entities.UserData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class CfsdmMockService {

    public Observable<List<AvailableProject>> getHierarchies(Long projectId, Long version) {
        return null;
    }

    public Observable<AuthResponse> authenticate(AuthRequest authRequest) {
        return null;
    }

    /**
     * The list holds four entries but only two distinct ids: the 5568 object appears twice and id
     * 6025 comes from two separate objects with equal fields. Passed through fetchProjects,
     * distinct by id leaves 5568 "ATProj" and 6025 "1level", and filterProjects then sorts them by
     * name ignoring case, putting "1level" first because "1" sorts before "a".
     */
    public Observable<List<AvailableProject>> getProjects() {
        List<AvailableProject> availableProjectsList = new ArrayList<AvailableProject>();
        AvailableProject availableProject = new AvailableProject();
        AvailableProject availableProject1 = new AvailableProject();
        AvailableProject availableProject2 = new AvailableProject();
        availableProject.setProjectId(5568L);
        availableProject.setProjectName("ATProj");
        availableProject1.setProjectId(6025L);
        availableProject1.setProjectName("1level");
        // A second object rather than a reused reference, so removing this duplicate has to go by
        // projectId, not by object identity.
        availableProject2.setProjectId(6025L);
        availableProject2.setProjectName("1level");

        availableProjectsList.add(availableProject);
        // Adding the same reference twice gives two list entries that point at one object.
        availableProjectsList.add(availableProject);
        availableProjectsList.add(availableProject1);
        availableProjectsList.add(availableProject2);
        // Observable.just emits this single list once and completes, the same one-list shape that
        // CfsdmService.getProjects declares.
        return Observable.just(availableProjectsList);
    }

    public Observable<PullProject> getProject(Long projectId, Long version) {
        return null;
    }

    public Observable<UserData> getUserData() {
        return null;
    }

    public Observable<Transaction> beginTransaction() {
        return null;
    }

    public Observable<ResponseBody> commitTransaction(Long transactionId) {
        return null;
    }

    public Observable<ResponseBody> rollbackTransaction(Long transactionId) {
        return null;
    }

    public Observable<ResponseBody> createHierarchyItem(Long transactionId, HierarchyItem item) {
        return null;
    }

    public Observable<ResponseBody> updateHierarchyItem(Long transactionId, HierarchyItem item) {
        return null;
    }

    public Observable<ResponseBody> createHierarchyValueEntity(Long transactionId, List<HierarchyChildEntity> items) {
        return null;
    }

    public Observable<ResponseBody> updateHierarchyValueEntity(Long transactionId, List<HierarchyChildEntity> items) {
        return null;
    }

    public Observable<ResponseBody> createPenetrationProductsEntity(Long transactionId, List<PenetrationProductsEntity> items) {
        return null;
    }

    public Observable<ResponseBody> deletePenetrationProductsEntity(Long transactionId, List<PenetrationProductsEntity> items) {
        return null;
    }


    public Observable<ResponseBody> createPenetrationAttributeEntity(Long transactionId, List<PenetrationAttributeEntity> items) {
        return null;
    }

    public Observable<ResponseBody> updatePenetrationAttributeEntity(Long transactionId, List<PenetrationAttributeEntity> items) {
        return null;
    }

    public Observable<ResponseBody> createPenetrationEntity(Long transactionId, List<PenetrationEntity> items) {
        return null;
    }

    public Observable<ResponseBody> updatePenetrationEntity(Long transactionId, List<PenetrationEntity> items) {
        return null;
    }

    public Observable<ResponseBody> uploadImage(String contentType, MultipartBody.Part image, Long transactionId, String hierarchyId, String tag, Long createdTime) {
        return null;
    }

    public Observable<ResponseBody> deletePenetrationAttributeEntity(Long transactionId, List<PenetrationAttributeEntity> items) {
        return null;
    }

    public Observable<ResponseBody> downloadImage(Long imageId) {
        return null;
    }

    public Observable<ResponseBody> downloadFloorPlan(Long attachmentId) {
        return null;
    }
}
