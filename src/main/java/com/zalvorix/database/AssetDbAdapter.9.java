package com.zalvorix.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.auditAsset.AuditDetail;
import com.zalvorix.models.auditAsset.AuditType;
import com.zalvorix.models.pendingTicket.ReportedUserData;
import com.zalvorix.models.pendingTicket.UserGroupFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

public class AssetDbAdapter {

	private static SQLiteDatabase writableDatabase;

	private Semaphore mSemaphore = new Semaphore(1, true);

	/**
	 * Return audits of the given table in reverse order
	 * 
	 * @param tableName
	 * @return List of audit
	 */

	public synchronized List<AuditType> getAllAuditColumnWise(String tableName) {
		Cursor cursor = null;
		List<AuditType> list = new ArrayList<AuditType>();
		try {
			mSemaphore.acquire();
			try {
				cursor = getWritableDatabase().query(tableName, null, null,
						null, null, null, null);
				while (cursor.moveToNext()) {
					list.add(AssetDbAdapter.getAuditFromCursor(cursor));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			Collections.reverse(list);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}

		return list;
	}

	private static AuditType getAuditFromCursor(Cursor cursor) {
		AuditType auditType = new AuditType();
		auditType.setAuditId(cursor.getInt(0));
		auditType.setAuditName(cursor.getString(1));
		auditType.setStartDate(cursor.getString(2));
		auditType.setEndDate(cursor.getString(3));
		auditType.setIsDownload(cursor.getInt(4));
		auditType.setDataMode(cursor.getInt(5));

		return auditType;
	}

	public synchronized List<AuditDetail> getAuditDetailListBasedOnAction(
			int action) {
		List<AuditDetail> auditDetailList = new ArrayList<AuditDetail>();

		try {
			mSemaphore.acquire();
			Cursor cursor;
			String query = "";
			if (action == 2 || action == 4) {
				query = "SELECT * FROM auditDetailsByAuditId WHERE ( isSync = 1"
						+ " AND action = '"
						+ action
						+ "') ";
			} else {
				query = "SELECT * FROM auditDetailsByAuditId WHERE ( isSync = 1"
						+ " AND action = '" + action + "') " + "group by assetId";
			}

			cursor = getWritableDatabase().rawQuery(query, null);

			if (cursor.moveToFirst()) {
				do {
					AuditDetail detail = new AuditDetail();

					detail.setAuditID(cursor.getInt(0));
					detail.setAssetId(cursor.getInt(1));
					detail.setShowInList(cursor.getInt(2));
					detail.setKeyName(cursor.getString(3));
					detail.setKeyValue(cursor.getString(4));
					detail.setStatus(cursor.getInt(5));
					detail.setSelect(Boolean.parseBoolean(cursor.getString(6)));
					detail.setAuditAssetDetailId(cursor.getInt(7));
					detail.setColumnControlId(cursor.getString(8));
					detail.setIsSync(cursor.getInt(9));
					detail.setAction(cursor.getString(10));
					detail.setMainAudit(cursor.getString(11));
					detail.setRemark(cursor.getString(12));
					detail.setId(cursor.getInt(13));
					auditDetailList.add(detail);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return auditDetailList;
	}

	public synchronized List<AuditDetail> getAuditDetailList(int action) {
		List<AuditDetail> auditDetailList = new ArrayList<AuditDetail>();

		try {
			mSemaphore.acquire();
			Cursor cursor;
			String query = "";

			query = "SELECT * FROM auditDetailsByAuditId WHERE ( isSync = 1"
					+ " AND action = '" + action + "') ";

			cursor = getWritableDatabase().rawQuery(query, null);

			if (cursor.moveToFirst()) {
				do {
					AuditDetail detail = new AuditDetail();

					detail.setAuditID(cursor.getInt(0));
					detail.setAssetId(cursor.getInt(1));
					detail.setShowInList(cursor.getInt(2));
					detail.setKeyName(cursor.getString(3));
					detail.setKeyValue(cursor.getString(4));
					detail.setStatus(cursor.getInt(5));
					detail.setSelect(Boolean.parseBoolean(cursor.getString(6)));
					detail.setAuditAssetDetailId(cursor.getInt(7));
					detail.setColumnControlId(cursor.getString(8));
					detail.setIsSync(cursor.getInt(9));
					detail.setAction(cursor.getString(10));
					detail.setMainAudit(cursor.getString(11));
					detail.setRemark(cursor.getString(12));
					detail.setId(cursor.getInt(13));
					auditDetailList.add(detail);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}

		return auditDetailList;
	}

	public synchronized boolean updateAuditDetails(
			List<AuditDetail> auditDetailList, int selectAuditAssetId,
			int auditId, int status, int isSync) {
		boolean result = false;

		try {
			mSemaphore.acquire();

			ContentValues initialValues;
			String whereClause;

			SQLiteDatabase database = getWritableDatabase();

			if (auditDetailList != null && auditDetailList.size() > 0) {
				try {
					database.beginTransaction();

					for (AuditDetail auditDetail : auditDetailList) {
						initialValues = new ContentValues();

						if (selectAuditAssetId == -1)
							initialValues.put("auditId",
									auditDetail.getAuditID());
						else
							initialValues.put("auditId",
									selectAuditAssetId);

						initialValues.put("assetId",
								auditDetail.getAssetId());
						initialValues.put("showInList",
								auditDetail.getShowInList());
						initialValues.put("keyName",
								auditDetail.getKeyName());
						initialValues.put("keyValue",
								auditDetail.getKeyValue());
						initialValues.put("status", status);
						initialValues.put("isSelected", "false");
						initialValues.put(
								"auditAssetDetailId",
								auditDetail.getAuditAssetDetailId());
						initialValues.put(AssetAppDb.COL_CONTROL_ID,
								auditDetail.getColumnControlId());

						initialValues.put("isSync", isSync);
						initialValues.put("action", status);
						initialValues.put("mainAudit",
								auditDetail.getId());

						initialValues.put("remark", "");
						initialValues.put("dataType",auditDetail.getDataType());
						initialValues.put("fileReferenceCode",auditDetail.getFileReferenceCode());
						initialValues.put("fileName",auditDetail.getFileName());

						whereClause = AssetAppDb._ID + "=?";

						try {
							database.update("auditDetailsByAuditId",
									initialValues, whereClause, new String[] { ""
											+ auditDetail.getId() });
							result = true;

						} catch (Exception e) {
							e.printStackTrace();
							// a failed update clears the success flag until a later update succeeds
							result = false;
						}
					}
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return result;
	}

	public synchronized boolean updateAuditDetailsOnEditButtonClicked(
			List<AuditDetail> selectedAssetsDetailList,
			List<AuditDetail> modifiedDetailList, int selectAuditAssetId,
			int auditId, int status, int isSync) {
		boolean result = false;

		try {
			mSemaphore.acquire();

			SQLiteDatabase database = getWritableDatabase();

			if (selectedAssetsDetailList != null
					&& selectedAssetsDetailList.size() > 0) {
				AuditDetail assetDetail = selectedAssetsDetailList.get(0);

				if (modifiedDetailList != null
						&& modifiedDetailList.size() > 0) {
					try {
						database.beginTransaction();

						for (AuditDetail auditDetail : modifiedDetailList) {
							try {

								if (auditDetail.getKeyName().equalsIgnoreCase(
										"Remark")) {
									ContentValues object = null;
									String remark = auditDetail.getKeyValue();
									if (selectAuditAssetId == -1) {
										assetDetail.setShowInList(0);
										 object = getContentValue(
												auditDetail.getAuditID(),
												assetDetail, status,
												assetDetail.getId(), auditId,
												remark, isSync,auditDetail.getDataType(),auditDetail.getFileReferenceCode(),auditDetail.getFileName());
									} else {
										 object = getContentValue(
												selectAuditAssetId,
												assetDetail, status,
												assetDetail.getId(), auditId,
												remark, isSync,auditDetail.getDataType(),auditDetail.getFileReferenceCode(),auditDetail.getFileName());
									}

									database.update(
											"auditDetailsByAuditId",
											object,
											AssetAppDb._ID + "=?",
											new String[] { ""
													+ assetDetail.getId() });

								} else {
									ContentValues object = null;
									if (selectAuditAssetId == -1) {
										assetDetail.setShowInList(0);
										 object = getContentValue(
												auditDetail.getAuditID(),
												assetDetail, status,
												assetDetail.getId(), auditId,
												"", isSync,auditDetail.getDataType(),auditDetail.getFileReferenceCode(),auditDetail.getFileName());
									} else {
										 object = getContentValue(
												selectAuditAssetId,
												auditDetail, status,
												assetDetail.getId(), auditId,
												"", isSync,auditDetail.getDataType(),auditDetail.getFileReferenceCode(),auditDetail.getFileName());
									}

									database.update(
											"auditDetailsByAuditId",
											object,
											AssetAppDb._ID + "=?",
											new String[] { ""
													+ auditDetail.getId() });
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						database.setTransactionSuccessful();
					} finally {
						database.endTransaction();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return result;
	}

	public synchronized boolean updateAuditDetailsOnExtraAsset(
			List<AuditDetail> selectedAssetsDetailList,
			int selectAuditAssetId, int auditId, int status, int isSync) {
		boolean result = false;

		try {
			mSemaphore.acquire();

			SQLiteDatabase database = getWritableDatabase();

			if (selectedAssetsDetailList != null
					&& selectedAssetsDetailList.size() > 0) {

				try {
					AuditDetail ad = selectedAssetsDetailList.get(0);
					ContentValues object = null;
					database.beginTransaction();

					for (AuditDetail auditDetail : selectedAssetsDetailList) {
						try {

							if (auditDetail.getKeyName().equalsIgnoreCase(
									"Remark")) {
								String remark = auditDetail.getKeyValue();

								if (selectAuditAssetId == -1) {
									object = getContentValue(auditDetail.getAuditID(),
											ad, status, ad.getId(),
											auditId, remark, isSync,"","","");
								} else {

									object = getContentValue(selectAuditAssetId,
											ad, status, ad.getId(),
											auditId, remark, isSync,"","","");
								}

								database.update("auditDetailsByAuditId",
										object, AssetAppDb._ID + "=?",
										new String[] { "" + ad.getId() });

							} else {
								if (selectAuditAssetId == -1) {
									object = getContentValue(auditDetail.getAuditID(),
											ad, status, ad.getId(), auditId,
											"", isSync,"","","");
								} else {
									object = getContentValue(selectAuditAssetId,
											auditDetail, status, ad.getId(),
											auditId, "", isSync,"","","");
								}
								database.update("auditDetailsByAuditId",
										object, AssetAppDb._ID + "=?",
										new String[] { ""
												+ auditDetail.getId() });
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return result;
	}

	private static ContentValues getContentValue(int selectAuditAssetId,
			AuditDetail assetDetail, int status, int mainAudit, int auditId,
			String remark, int isSync,String dataType,String fileReferenceCode,
                                                 String fileName) {
		ContentValues initialValues = new ContentValues();

		initialValues.put("auditId",
				selectAuditAssetId);
		initialValues.put("assetId",
				assetDetail.getAssetId());
		initialValues.put("showInList",
				assetDetail.getShowInList());
		initialValues.put("keyName",
				assetDetail.getKeyName());
		initialValues.put("keyValue",
				assetDetail.getKeyValue());
		initialValues.put("status", status);
		initialValues.put("isSelected", "false");
		initialValues.put("auditAssetDetailId",
				assetDetail.getAuditAssetDetailId());
		initialValues.put(AssetAppDb.COL_CONTROL_ID,
				assetDetail.getColumnControlId());
		initialValues.put("isSync", isSync);
		initialValues.put("action", status);
		initialValues.put("mainAudit", mainAudit);
		initialValues.put("remark", remark);
		initialValues.put("dataType", dataType);
		initialValues.put("fileReferenceCode", fileReferenceCode);
		initialValues.put("fileName", fileName);
		return initialValues;
	}

	public synchronized List<AuditDetail> getAuditDetaliDataByStatusAndAuditId(
			int auditId, int status, String search) {
		List<AuditDetail> auditDetailsList = new ArrayList<AuditDetail>();
		try {
			mSemaphore.acquire();
			Cursor cursor = null;
			SQLiteDatabase database = getWritableDatabase();

			if (status >= 1)
				cursor = database.rawQuery(" SELECT * FROM "
						+ "auditDetailsByAuditId" + " WHERE "
						+ "status" + " != 0" + " AND  "
						+ "action" + " != 4" + " AND "
						+ "showInList" + " = 1" + " AND  "
						+ "auditId" + " = " + auditId, null);
			else
				cursor = database.rawQuery(" SELECT  * FROM "
						+ "auditDetailsByAuditId" + " WHERE "
						+ "status" + " = " + status + " AND  "
						+ "action" + " != 4" + " AND "
						+ "showInList" + " = 1" + " AND  "
						+ "auditId" + " = " + auditId + " "
						+ search, null);

			if (cursor.moveToFirst()) {
				do {
					auditDetailsList.add(AssetDbAdapter.getAuditObjectFromCursor(cursor));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return auditDetailsList;
	}

	public static AuditDetail getAuditObjectFromCursor(Cursor cursor) {
		AuditDetail auditDetail = new AuditDetail();

		auditDetail.setAuditID(cursor.getInt(0));
		auditDetail.setAssetId(cursor.getInt(1));
		auditDetail.setShowInList(cursor.getInt(2));
		auditDetail.setKeyName(cursor.getString(3));
		auditDetail.setKeyValue(cursor.getString(4));
		auditDetail.setStatus(cursor.getInt(5));
		auditDetail.setSelect(Boolean.parseBoolean(cursor.getString(6)));
		auditDetail.setAuditAssetDetailId(cursor.getInt(7));
		auditDetail.setColumnControlId(cursor.getString(8));
		auditDetail.setIsSync(cursor.getInt(9));
		auditDetail.setAction(cursor.getString(10));
		auditDetail.setMainAudit(cursor.getString(11));
		auditDetail.setRemark(cursor.getString(12));
		auditDetail.setId(cursor.getInt(13));

		auditDetail.setDisplayName(cursor.getString(14));
		auditDetail.setIsEditable(cursor.getInt(15));
		auditDetail.setBarcodeSearch(cursor.getString(16));
		auditDetail.setSearchKey(cursor.getString(17));

        auditDetail.setDataType(cursor.getString(18));
        auditDetail.setFileReferenceCode(cursor.getString(19));
        auditDetail.setFileName(cursor.getString(20));
		return auditDetail;
	}

	public synchronized ArrayList<Asset> getLinkedAsset(String query) {
		ArrayList<Asset> assetList = new ArrayList<Asset>();
		try {
			mSemaphore.acquire();
			try {
				Cursor cursor = getWritableDatabase().rawQuery(query, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						Asset dbAsset = AssetDbAdapter.getAssetFromCursor(cursor);
						if (dbAsset != null)
							assetList.add(dbAsset);
					} while (cursor.moveToNext());
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return assetList;
	}

    public synchronized boolean insertReportedUser(
            List<ReportedUserData> addressList) {
        boolean result = false;

        try {
            mSemaphore.acquire();

            ContentValues initialValues;
            SQLiteDatabase database = getWritableDatabase();
            if (addressList != null && addressList.size() > 0) {
                database.beginTransaction();
                database.execSQL("delete from reportedUser");

                try {
                    for (ReportedUserData addressObject : addressList) {
                        initialValues = new ContentValues();
                        initialValues.put("userId",
                                addressObject.getUserId());
                        initialValues.put("userNmae",
                                addressObject.getUserName());
                        initialValues.put("isReportedBy",
                                addressObject.getIsReportedBy());
                        initialValues.put("vendorId",
                                addressObject.getVendorId());
                        initialValues.put("userMobileNo",
                                addressObject.getUserMobileNo());
                        try {
                            database.insert("reportedUser", null,
                                    initialValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return result;
    }

    public synchronized boolean insertUserGroup(List<UserGroupFormat> userGroup) {
        boolean result = false;

        try {
            mSemaphore.acquire();

            ContentValues initialValues;
            SQLiteDatabase database = getWritableDatabase();
            if (userGroup != null && userGroup.size() > 0) {
                database.beginTransaction();

                try {
                    for (UserGroupFormat addressObject : userGroup) {
                        initialValues = new ContentValues();
                        initialValues.put("groupID",
                                addressObject.getGroupId());
                        initialValues.put("groupName",
                                addressObject.getGroupName());
                        initialValues.put("dataMode",
                                addressObject.getDataMode());
                        initialValues.put("status",
                                addressObject.getStatus());
                        initialValues.put("userGroupType",
                                addressObject.getUserGroupType());
                        try {
                            if (addressObject.getDataMode() == 1) {
                                database.insert(
                                        "userGroup",
                                        null, initialValues);
                            } else {
                                database.update(
                                        "userGroup",
                                        initialValues, "groupID"
                                                + "=?",
                                        new String[] { ""
                                                + addressObject.getGroupId() });
                            }
                        } catch (Exception e) {
                            database.update(
                                    "userGroup",
                                    initialValues, "groupID"
                                            + "=?",
                                    new String[] { ""
                                            + addressObject.getGroupId() });

                            e.printStackTrace();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return result;
    }

}
