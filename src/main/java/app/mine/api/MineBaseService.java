/*
 * Empty subclass of BaseService that adds no members or behaviour.
 */
package app.mine.api;

import app.network.BaseService;

public class MineBaseService extends BaseService {
}
