package com.ralnerix.RadioKhmerNew.activities;

/**
 * The type of ActivityLivesub's asyncTaskWait field. Nothing assigns or starts that field, so the
 * type only has to exist.
 */
class AsyncTaskWait {
}
